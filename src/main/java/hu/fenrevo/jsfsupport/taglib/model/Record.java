/*
 * Pairs a POJO with the list of fields shown for it; ExtendedDataProvider fills both when it wraps
 * each loaded POJO.
 */
package hu.fenrevo.jsfsupport.taglib.model;

import java.io.Serializable;
import java.util.List;

public class Record<T> implements Serializable {

	private List<Field<T, ?>> fields;

	private T pojo;

	public List<Field<T, ?>> getFields() {
		return fields;
	}

	public T getPojo() {
		return pojo;
	}

	public void setFields(List<Field<T, ?>> fields) {
		this.fields = fields;
	}

	public void setPojo(T pojo) {
		this.pojo = pojo;
	}

}
