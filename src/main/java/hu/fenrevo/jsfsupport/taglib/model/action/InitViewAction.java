/*
 * Action preset with the view image and the "view" title key, with an empty re-render target.
 */
package hu.fenrevo.jsfsupport.taglib.model.action;

import hu.fenrevo.jsfsupport.mvc.listener.INavigationListener;
import hu.fenrevo.jsfsupport.taglib.model.Action;

public class InitViewAction extends Action {

	public InitViewAction(INavigationListener navigationListener) {
		super(navigationListener, "/images/view.gif", "view", "");
	}

}
