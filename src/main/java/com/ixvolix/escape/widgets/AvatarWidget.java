package com.ixvolix.escape.widgets;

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
		getImageCell().setActor(image);
	}

	@Override
	public FacebookImage getImage() {
		return image;
	}
}
