package com.belnorex.yyad;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The host app's own HTTP and JSON, handed to AdManager; HttpJsonTask calls it from a pool thread.
 */
public interface ModuleAdapter {

    InputStream httpQuery(int method, String url, Map<String, Object> queryParams) throws Exception;

    <T> T decodeJson(InputStream stream, Type type) throws Exception;
}
