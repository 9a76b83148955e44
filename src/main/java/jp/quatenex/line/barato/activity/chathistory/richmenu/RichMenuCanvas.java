/*
 * Immutable canvas size and initial scene name from a parsed rich menu; RichMenu.applyTo divides
 * by the width and height.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

final public class RichMenuCanvas {

	final public int width;
	final public int height;
	final public String initialScene;
	
	public RichMenuCanvas(int width, int height, String initialScene){
		this.width = width;
		this.height = height;
		this.initialScene = initialScene;
	}
	
}
