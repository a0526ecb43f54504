/*
 * Gson Map<String, Object> token, built inside toWeb's background task to parse the server reply.
 */
package app.web.ads;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ResponseMapTypeToken extends TypeToken<Map<String, Object>> {
		public ResponseMapTypeToken(AsyncTask task) {
		}
	}
