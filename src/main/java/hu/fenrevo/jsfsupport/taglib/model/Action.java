/*
 * Describes one image-button action for a generated row: an image path, a title key, a re-render
 * target and the navigation listener that runs when the button fires. processAction delegates to
 * that listener and returns its page ID. The bound command button is optional and is read only by
 * getReRenderClientIds.
 */
package hu.fenrevo.jsfsupport.taglib.model;

import hu.fenrevo.jsfsupport.mvc.listener.INavigationListener;

import java.io.Serializable;
import java.util.Map;

import javax.faces.component.html.HtmlCommandButton;

public class Action implements Serializable {

	private String imageButtonSrc = null;
	private String imageButtonTitleId = null;
	private INavigationListener navigationListener = null;
	private String reRender = null;
	private HtmlCommandButton commandButton;

	public HtmlCommandButton getCommandButton() {
		return commandButton;
	}

	public void setCommandButton(HtmlCommandButton commandButton) {
		this.commandButton = commandButton;
	}

	/**
	 * Subclasses fix the image path and title key and may pass reRender through from their caller.
	 */
	public Action(INavigationListener navigationListener,
			String imageButtonSrc, String imageButtonTitleId, String reRender) {
		this.navigationListener = navigationListener;
		this.imageButtonSrc = imageButtonSrc;
		this.imageButtonTitleId = imageButtonTitleId;
		this.reRender = reRender;
	}

	public String getImageButtonSrc() {
		return imageButtonSrc;
	}

	public String getImageButtonTitleId() {
		return imageButtonTitleId;
	}

	public String getReRender() {
		return reRender;
	}

	public String getReRenderClientIds() {
		StringBuffer sb = new StringBuffer();
		if(getCommandButton() != null){
			Map<String,Object> attributes = getCommandButton().getAttributes();
			for(Map.Entry<String,Object> entry: attributes.entrySet()){
				sb.append(entry.getKey());
			}
			System.out.println(sb.toString());
		}
		return "";
	}

	public boolean isRendered() {
		return true;
	}

	/**
	 * Throws NullPointerException if the action was built with a null listener.
	 */
	public String processAction() {
		return navigationListener.process();
	}

}
