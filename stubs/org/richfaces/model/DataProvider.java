/*
 * Stand-in, written for this project, for the RichFaces 3.3 type of the same name, which no
 * registry serves: only the members that ExtendedDataProvider implements.
 */
package org.richfaces.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gives the rows of a table by key and by range.
 *
 * @param <T>
 *          The row type.
 */
public interface DataProvider<T> extends Serializable {

  T getItemByKey(Object key);

  /**
   * Returns the rows from firstRow (inclusive) to endRow (exclusive).
   */
  List<T> getItemsByRange(int firstRow, int endRow);

  Object getKey(T item);

  int getRowCount();
}
