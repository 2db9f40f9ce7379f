/*
 * Action preset with the delete image and the "delete" title key; unlike the edit and view
 * actions, it lets the caller choose the re-render target.
 */
package hu.fenrevo.jsfsupport.taglib.model.action;

import hu.fenrevo.jsfsupport.mvc.listener.INavigationListener;
import hu.fenrevo.jsfsupport.taglib.model.Action;

public class InitConfirmDeleteAction extends Action {

	public InitConfirmDeleteAction(INavigationListener navigationListener,
			String reRender) {
		super(navigationListener, "/images/delete.gif", "delete", reRender);
	}

}
