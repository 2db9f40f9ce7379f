package hu.fenrevo.jsfsupport.mvc;

import java.io.Serializable;

/**
 * The model of a CRUD page: holds the entity that the details page shows or edits.
 *
 * @param <DTO>
 *          The data transfer object of the page.
 */
public abstract class AbstractModel<DTO> implements Serializable {

  private DTO entity = null;

  /**
   * Creates a fresh entity for the ADD state.
   *
   * @return A new DTO instance.
   */
  public abstract DTO createEntity();

  public DTO getEntity() {
    return entity;
  }

  public void setEntity(final DTO entity) {
    this.entity = entity;
  }
}
