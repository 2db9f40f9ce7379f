package hu.fenrevo.jsfsupport.taglib.model;

import java.io.Serializable;

/**
 * A column of the table: the defaults that each of its Fields falls back to.
 */
public class Column<OB> implements Serializable {

	private boolean editable;

	private String type;

	public Column(boolean editable, String type) {
		this.editable = editable;
		this.type = type;
	}

	public boolean isEditable() {
		return editable;
	}

	public String getType() {
		return type;
	}

}
