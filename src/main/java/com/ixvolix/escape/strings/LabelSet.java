/*
 * Public mutable bundle of display strings and an image path, with no behaviour.
 */
package com.ixvolix.escape.strings;

public final class LabelSet
{

    public String title;
    public String subtitle;
    public String description;
    public String imagePath;
    public String buttonLabel;

}
