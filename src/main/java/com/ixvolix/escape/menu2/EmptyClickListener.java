/*
 * ClickListener with default behaviour; the control panel argument is not stored.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class EmptyClickListener extends ClickListener {
    EmptyClickListener(ControlPanel controlPanel) { }
}
