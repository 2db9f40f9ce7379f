/*
 * Adapts a subclass's POJO data access to a RichFaces DataProvider of Record wrappers. Subclasses
 * supply paging, counting, key lookup and the field list for each POJO. Every POJO returned is
 * wrapped by transformToRecord, which pairs it with its fields, and getKey unwraps the record to
 * ask the subclass for the key.
 */
package hu.fenrevo.jsfsupport.taglib.model;

import java.util.ArrayList;
import java.util.List;

import org.richfaces.model.DataProvider;

public abstract class ExtendedDataProvider<T> implements DataProvider<Record<T>> {

	private List<Column<?>> columns = null;

	protected abstract List<Column<?>> createColumns();

	/**
	 * Columns are built on first access and then reused; if createColumns returns null, it is
	 * called again on every access.
	 */
	public List<Column<?>> getColumns() {
		if (columns == null) {
			columns = createColumns();
		}
		return columns;
	}

	@Override
	public Record<T> getItemByKey(Object key) {
		return transformToRecord(getPojoByKey(key));
	}

	/**
	 * Expects getPojosByRange to return a non-null list, and the records keep the order of that
	 * list.
	 */
	public List<Record<T>> getItemsByRange(int firstRow, int endRow) {
		List<T> list = getPojosByRange(firstRow, endRow);
		List<Record<T>> result = new ArrayList<Record<T>>(list.size());
		for (T pojo : list) {
			result.add(transformToRecord(pojo));
		}
		return result;
	}

	@Override
	public Object getKey(Record<T> record) {
		return getPojoKey(record.getPojo());
	}

	protected abstract T getPojoByKey(Object key);

	protected abstract Object getPojoKey(T pojo);

	protected abstract int getPojoRowCount();

	protected abstract List<T> getPojosByRange(int firstRow, int endRow);

	public int getRowCount() {
		return getPojoRowCount();
	}

	protected abstract List<Field<T, ?>> transformToFields(T pojo);

	private Record<T> transformToRecord(T pojo) {
		Record<T> record = new Record<T>();
		record.setPojo(pojo);
		record.setFields(transformToFields(pojo));
		return record;
	}

}
