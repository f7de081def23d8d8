/*
 * Prompt description parsed from JSON. The copy constructor duplicates each string field and
 * expects all four to be non-null, otherwise it throws NullPointerException.
 */
package com.ixvolix.escape.data;

public class PromptInfo {
    public String type;
    public String title;
    public String body;
    public String url;
    public int level;
    public int id;

    public PromptInfo() {
    }

    public PromptInfo(PromptInfo inputInfo) {
        this.type = new String(inputInfo.type);
        this.title = new String(inputInfo.title);
        this.body = new String(inputInfo.body);
        this.url = new String(inputInfo.url);
        this.level = inputInfo.level;
        this.id = inputInfo.id;
    }
}
