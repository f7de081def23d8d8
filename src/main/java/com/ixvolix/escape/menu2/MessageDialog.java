/*
 * Table showing a wrapped, centred title above a right-aligned body label, positioned and sized
 * from the given vectors. setBodyClickListener attaches a listener to the body and returns the
 * dialog for chaining.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class MessageDialog extends Table {
    public MessageDialog(String titleText, String bodyText, FontSet fontAudio,
                         Vector2 pos, Vector2 size) {

        this.setPosition(pos.x, pos.y);
        this.setSize(size.x, size.y);

        LabelStyle titleStyle = new LabelStyle(fontAudio, Color.WHITE);
        titleLabel = new StyledLabel(titleText, titleStyle);

        Log2.log(size.toString());

        titleLabel.setWrap(true);
        titleLabel.setAlignment(Align.center);
        titleLabel.setSize(size.x, size.y);

        // Title width is the dialog width minus 180, so 600 gives 420, with 90 units of padding
        // above.
        this.add(titleLabel).expand().width(size.x - 180).center().padTop(90);

        bodyLabel = new StyledLabel(bodyText, titleStyle);

        bodyLabel.setTweenEnabled(true);
        bodyLabel.setAlignment(Align.right | Align.center);

        this.row();
        // The percentages size the cell at 1.75 times the body label's own width and 1.5 times its
        // height, with 70 bottom and 110 right padding.
        this.add(bodyLabel).right()
                .size(Value.percentWidth(1.75f), Value.percentHeight(1.5f))
                .pad(0, 0, 70, 110);
    }

    public StyledLabel titleLabel;
    public StyledLabel bodyLabel;

    public final MessageDialog setBodyClickListener(ClickListener listener) {
        bodyLabel.addListener(listener);
        return this;
    }
}
