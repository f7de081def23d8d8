package com.ixvolix.escape.data;

/**
 * Target type for parsing the downloaded config. It declares no fields.
 */
public class AppConfig {
}
