/*
 * Action preset with the edit image and the "edit" title key, with an empty re-render target.
 */
package hu.fenrevo.jsfsupport.taglib.model.action;

import hu.fenrevo.jsfsupport.mvc.listener.INavigationListener;
import hu.fenrevo.jsfsupport.taglib.model.Action;

public class InitEditAction extends Action {

	public InitEditAction(INavigationListener navigationListener) {
		super(navigationListener, "/images/edit.gif", "edit", "");
	}

}
