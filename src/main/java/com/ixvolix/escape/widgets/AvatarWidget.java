package com.ixvolix.escape.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.ixvolix.escape.actors.listeners.FacebookImage;
import com.ixvolix.escape.friends.FriendsClient;
import com.ixvolix.escape.image.ImageLoader2;

/**
 * An image button showing a player's Facebook picture on the style's background.
 */
public class AvatarWidget extends ImageButton {
	private final FacebookImage image;

	public AvatarWidget(ImageButtonStyle style, ImageLoader2 imageLoader, FriendsClient client) {
		super(style);
		image = new FacebookImage(imageLoader, client);
		super.getImageCell().setActor(image);
	}

	/** The cell now holding the picture (ImageButton's own looks for the image it replaced). */
	@Override
	public Cell<Image> getImageCell() {
		return getCell((Image) image);
	}

	@Override
	public FacebookImage getImage() {
		return image;
	}
}
