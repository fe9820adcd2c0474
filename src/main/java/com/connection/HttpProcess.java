/*
 * Fetches a server response as a string, either by GET through sendGet or by form-encoded POST
 * through the Apache HTTP client. postDataOnServer, despite its name, issues a GET with two
 * retries, and sendGet calls itself again whenever the body comes back blank. Failures are
 * reported in the return value: an empty string when the GET connection cannot be made, and "-1"
 * when reading or posting throws.
 */
package com.connection;

import com.jalrafen.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("static-access")
public class HttpProcess {

	/**
	 * Two retries means at most three GET requests for one call.
	 */
	public static String postDataOnServer(String requestUrl) throws IOException {
		int retryAttempt = 2;
		return sendGet(requestUrl, retryAttempt);
	}

	private static String sendGet(String requestUrl, int retryAttempt) throws IOException {
		String response = "";
		Logger.errorLog("Request : ", requestUrl);
		try {

			URL url;
			HttpURLConnection connection = null;

			// A failure while setting up the connection, including a malformed URL, returns ""
			// here, which callers cannot tell apart from a genuinely empty body.
			try {
				url = new URL(requestUrl);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.setDoOutput(false);
				connection.connect();
			} catch (IOException e) {
				Logger.errorLog("IOException : ", e.toString());
				return "";
			}

			// ---------reading response--------------
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			StringBuffer sb = new StringBuffer();
			char[] cbuf = new char[1000];
			int iReads = 0;
			try {
				// read returns -1 at end of stream, which ends the loop; each chunk holds up to
				// 1000 chars.
				while ((iReads = in.read(cbuf)) > 0) {
					sb.append(new String(cbuf, 0, iReads));
				}
			} finally {
				in.close();
			}
			response = sb.toString();
			// retry on an empty body while attempts remain
			if ((response == null || response.trim().equals("")) && retryAttempt > 0) {
				// Trace with 2 attempts: a blank body recurses with 1, then with 0, and that last
				// result is returned unchanged even if it is still blank.
				response = sendGet(requestUrl, retryAttempt - 1);
			}
			return response;

		} catch (Exception e) {
			Logger.errorLog("HTTP Process Error 2 :" + e.toString());
			// Errors after connecting land here and yield "-1", for example getInputStream
			// throwing on an HTTP error status.
			response = "-1";
		}
		return response;
	}

	public static String postDataOnServerPOST(String URL, List<NameValuePair> params) {
		
		String returnString="";
		
		try 
		{
			HttpParams httpParams = new BasicHttpParams();
			// Only the connect phase is bounded, at 30,000 ms.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			try {
				HttpPost method = new HttpPost(URL);
				method.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse resp = httpClient.execute(method);
				BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()), 8000);
				String line = "";
				returnString = "";
				while ((line = rd.readLine()) != null) {
					// readLine drops line terminators, so a multi-line body is joined with no
					// separator.
					returnString = returnString.concat(line);
				}
				rd.close();
			} finally {
				// Closes the client's connections, also the reader's when a read fails.
				httpClient.getConnectionManager().shutdown();
			}
			
		} catch (Exception e) {
			// Any failure, from encoding the params to executing the request, yields "-1", which
			// is still logged below.
			returnString = "-1";
		}
		
		Logger.errorLog("Server response", returnString);
		return returnString;
	}
}
