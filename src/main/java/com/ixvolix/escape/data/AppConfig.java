package com.ixvolix.escape.data;

/**
 * Target type for parsing the downloaded config. A value missing from the config stays "invalid"
 * and is not stored.
 */
public class AppConfig {
    public String aid = "invalid";
    public String apn = "invalid";
    public PromptInfo prompt;
}
