package hu.fenrevo.jsfsupport.mvc;

import hu.fenrevo.jsfsupport.mvc.listener.IRefreshListener;
import hu.fenrevo.jsfsupport.taglib.model.Column;
import hu.fenrevo.jsfsupport.taglib.model.ExtendedDataProvider;
import hu.fenrevo.jsfsupport.taglib.model.Record;

import java.io.Serializable;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.richfaces.component.AbstractDataTable;
import org.richfaces.model.ExtendedTableDataModel;

/**
 *
 * @param <M>
 *          The manage page's controller class is "bound" with.
 * @param <DTO>
 *          The data transfer object backing beans is class is "bound" with.
 *          To store the selected entity of the edit page. Same as the pojo
 *          of the backing bean.
 * @param <OB>
 *          an order by instance's type.
 * @param <OBL>
 *          the orderBy's list's type.
 */
public abstract class AbstractListModel<M, DTO, OB, OBL extends List<OB>>
    implements IRefreshListener, Serializable {

  /**
   * Default of 5 rows per page; changed through valueChanged or setPageSize.
   */
  private int pageSize = 5;

  /**
   * Created lazily around the data provider; one provider serves the model for its whole lifetime.
   */
  private ExtendedTableDataModel<Record<DTO>> dataModel = null;

  private OBL orderByList = null;

  private OB orderBy = null;

  private ExtendedDataProvider<DTO> dataProvider = null;

  private String tmp = null;

  /**
   * Page 0 is the first page; valueChanged resets to it.
   */
  private int pageNum = 0;

  protected abstract ExtendedDataProvider<DTO> createDataProvider();

  protected abstract OBL createOrderByList();

  public int getPageNum() {
    return pageNum;
  }

  /**
   * Forces the data table to refresh if the pageNum changes.
   * 
   * @param pageNum
   *          The pageNum of the selected page of the table
   */
  public void setPageNum(final int pageNum) {
    this.pageNum = pageNum;
    // Resetting the data model makes the table reload its rows for the new page on the next
    // access.
    getDataModel().reset();
  }

  public List<Column<?>> getColumns() {
    return getDataProvider().getColumns();
  }

  public ExtendedTableDataModel<Record<DTO>> getDataModel() {
    if (dataModel == null) {
      // Wraps the lazily created data provider.
      dataModel = new ExtendedTableDataModel<Record<DTO>>(getDataProvider());
    }
    return dataModel;
  }

  public ExtendedDataProvider<DTO> getDataProvider() {
    if (dataProvider == null) {
      dataProvider = createDataProvider();
    }
    return dataProvider;
  }

  public OB getOrderBy() {
    return orderBy;
  }

  public OBL getOrderByList() {
    if (orderByList == null) {
      orderByList = createOrderByList();
    }
    return orderByList;
  }

  public int getPageSize() {
    return pageSize;
  }

  /**
   * Returns the selected Record from the data model.
   *
   * @return A {@link Record} instance.
   */
  public Record<DTO> getRowData() {
    return getDataModel().getRowData();
  }

  public String getTmp() {
    return tmp;
  }

  /**
   * Sets the order by, adds it to the order by list and refreshes the
   * DataModel.
   *
   * @param orderBy
   *          The order by to add.
   */
  public void order(final OB orderBy) {
    setOrderBy(orderBy);
    // Each call appends to the list; the same order-by is added again if repeated, and the list
    // only grows.
    getOrderByList().add(getOrderBy());
    refresh(null);
  }

  @Override
  public void refresh(final ActionEvent actionEvent) {
    // The event is ignored; any refresh just resets the data model so rows are fetched again.
    getDataModel().reset();
  }

  public void setOrderBy(final OB orderBy) {
    this.orderBy = orderBy;
  }

  public void setPageSize(final int pageSize) {
    this.pageSize = pageSize;
    // Resets the data model so the next fetch uses the new page size.
    getDataModel().reset();
  }

  public void setTmp(final String tmp) {
    this.tmp = tmp;
  }

  /**
   * Handles the actions needed after a change event occured.
   *
   * @param e
   *          The JSF value change event.
   */
  public void valueChanged(final ValueChangeEvent e) {
    // A null new value is ignored, leaving the page size unchanged.
    if (e.getNewValue() != null) {
      // Assumes the component submits an Integer; any other type throws ClassCastException.
      Integer newPageSize = (Integer) e.getNewValue();

      // The model page size, the table's row count and the page number are all updated, so model
      // and table agree; each step resets the data model.
      setPageSize(newPageSize);

      updateRows(e.getComponent(), newPageSize);
      setPageNum(0);
    }
  }

  /**
   * Walks up the component hierarchy to the first AbstractDataTable, sets its
   * row count and moves it to the first row.
   *
   * @param c
   *          UIComponent to start the search from.
   * @param rownum
   *          The number of rows for the data table to display.
   */
  private void updateRows(final UIComponent c, final int rownum) {
    // Reached past the root without finding a table; nothing is changed.
    if (c == null) {
      return;
    }
    if (c instanceof AbstractDataTable) {
      AbstractDataTable adt = (AbstractDataTable) c;
      adt.setRows(rownum);
      // Moves back to the first row so the new row count starts at the top of the data.
      adt.setFirst(0);
    } else {
      updateRows(c.getParent(), rownum);
    }
  }

}
