/*
 * Holds one cell value of a Record together with its Column; editable and type fall back to the
 * column's settings unless they are set on the field itself.
 */
package hu.fenrevo.jsfsupport.taglib.model;

import java.io.Serializable;

public class Field<T, OB> implements Serializable {

	private Column<OB> column;

	private Object data;

	private Boolean editable;

	private String type;

	public Field(Object data, Column<OB> column) {
		this.data = data;
		this.column = column;
	}

	public Column<OB> getColumn() {
		return column;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Setting null restores the column default, and with no override a null column throws
	 * NullPointerException.
	 */
	public Boolean getEditable() {
		if (editable == null) {
			return column.isEditable();
		}
		return editable;
	}

	public String getType() {
		if (type == null) {
			return column.getType();
		}
		return type;
	}

	public void setColumn(Column<OB> column) {
		this.column = column;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public void setType(String type) {
		this.type = type;
	}

}
