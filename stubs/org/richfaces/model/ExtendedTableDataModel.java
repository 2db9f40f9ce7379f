/*
 * Stand-in, written for this project, for the RichFaces 3.3 type of the same name, which no
 * registry serves. It lets a RichFaces 4 rich:dataTable page through a DataProvider.
 */
package org.richfaces.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.ajax4jsf.model.DataVisitor;
import org.ajax4jsf.model.ExtendedDataModel;
import org.ajax4jsf.model.Range;
import org.ajax4jsf.model.SequenceRange;

/**
 * A data model that fetches from its provider only the range a table shows, and keeps those rows
 * until the range changes or {@link #reset()} is called.
 *
 * @param <T>
 *          The row type.
 */
public class ExtendedTableDataModel<T> extends ExtendedDataModel<T> implements Serializable {

  private final DataProvider<T> dataProvider;

  private final Map<Object, T> rows = new LinkedHashMap<Object, T>();

  private int fetchedFirst = -1;

  private int fetchedEnd = -1;

  private Integer rowCount = null;

  private Object rowKey = null;

  public ExtendedTableDataModel(final DataProvider<T> dataProvider) {
    this.dataProvider = dataProvider;
  }

  /**
   * Forgets the fetched rows and the row count, so the next walk fetches again.
   */
  public void reset() {
    rows.clear();
    fetchedFirst = -1;
    fetchedEnd = -1;
    rowCount = null;
  }

  @Override
  public void walk(final FacesContext context, final DataVisitor visitor, final Range range,
      final Object argument) {
    SequenceRange sequenceRange = (SequenceRange) range;
    int first = sequenceRange.getFirstRow();
    int end = sequenceRange.getRows() > 0
        ? Math.min(first + sequenceRange.getRows(), getRowCount()) : getRowCount();
    if (first != fetchedFirst || end != fetchedEnd) {
      rows.clear();
      for (T item : dataProvider.getItemsByRange(first, end)) {
        rows.put(dataProvider.getKey(item), item);
      }
      fetchedFirst = first;
      fetchedEnd = end;
    }
    for (Object key : rows.keySet()) {
      visitor.process(context, key, argument);
    }
  }

  @Override
  public void setRowKey(final Object key) {
    this.rowKey = key;
  }

  @Override
  public Object getRowKey() {
    return rowKey;
  }

  @Override
  public boolean isRowAvailable() {
    return getRowData() != null;
  }

  @Override
  public int getRowCount() {
    if (rowCount == null) {
      rowCount = dataProvider.getRowCount();
    }
    return rowCount;
  }

  /**
   * Returns the row of the current key, or null when no key is set.
   */
  @Override
  public T getRowData() {
    if (rowKey == null) {
      return null;
    }
    T item = rows.get(rowKey);
    if (item == null) {
      item = dataProvider.getItemByKey(rowKey);
    }
    return item;
  }

  @Override
  public int getRowIndex() {
    return -1;
  }

  @Override
  public void setRowIndex(final int rowIndex) {
    // Rows are addressed by key, not by index.
  }

  @Override
  public Object getWrappedData() {
    return dataProvider;
  }

  @Override
  public void setWrappedData(final Object data) {
    throw new UnsupportedOperationException("The data provider is given to the constructor.");
  }
}
