/*
 * Gson type token for Map<String, Object>, used to parse a JSON object into a string-keyed map.
 */
package app.web.ads;

import com.google.gson.reflect.TypeToken;
import com.renvetix.appToWeb.MainActivity.ResponseHandler;

import java.util.Map;

public class MapTypeToken extends TypeToken<Map<String, Object>> {
	public MapTypeToken(ResponseHandler handler) {
	}
}
