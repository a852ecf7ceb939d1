/*
 * Sends CAS provisioning and license requests as HTTP POSTs and returns the raw response bodies.
 * Both request methods build a Post, set headers, call send and turn any status other than 200
 * into an exception, so callers only receive bodies from successful responses. Post opens a fresh
 * HttpURLConnection for each attempt, writes a body only when data was given, and reads either the
 * normal stream or the error stream into memory. Timeouts and FileNotFoundException are retried
 * with growing pauses. Extra license headers live in a map that setKeyRequestProperty and
 * executeKeyRequest share, and both lock on that map.
 */
package com.google.android.exoplayer2.cas;

import android.util.Base64;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/** CAS callback that executes (provisioning/license/key) requests using {@link HttpURLConnection}.
 * */
public class HttpMediaCasCallback implements MediaCasCallback {

	private final String licenseUrl;
	/**
	 * Maps header names to values; each access locks on the map itself, so headers can be added
	 * from another thread while a request copies them.
	 */
	private final Map keyRequestProperties;

	/**
	 * @param defaultLicenseUrl The license URL used for key requests.
	 * @param httpDataSourceFactory Not used.
	 */
	public HttpMediaCasCallback(String defaultLicenseUrl, HttpDataSource.Factory httpDataSourceFactory) {
		licenseUrl = defaultLicenseUrl;
		// The factory argument is not kept; every request goes through Post.
		keyRequestProperties = new HashMap<>();
	}

	/**
	 * Sets a header that will be attached to any subsequent license requests made
	 * using this object.
	 *
	 * @param name The name of the header field.
	 * @param value The value of the field.
	 */
	public void setKeyRequestProperty(String name, String value) {
		Assertions.checkNotNull(name);
		Assertions.checkNotNull(value);
		synchronized (keyRequestProperties) {
			keyRequestProperties.put(name, value);
		}
	}

	@Override
	public byte[] executeProvisionRequest(ExoMediaCas.ProvisionRequest request)
			throws Exception {
		String defaultUrl = request.getDefaultUrl();
		// The request data is decoded as UTF-8 text and appended after the URL's existing text
		// with no URL encoding.
		defaultUrl += "&signedRequest=" + new String(request.getData(), "UTF-8");
		Log.i("HttpMediaCasCallback", "Send Provisioning Request: URI=" + defaultUrl);
		// Null data turns output off, so the POST carries no body, matching the Content-Length
		// header of 0.
		Post post = new Post(defaultUrl, null);
		post.setProperty("Connection", "close");
		post.setProperty("Content-Length", "0");
		Post.Response response = post.send();
		Log.i("HttpMediaCasCallback", "Provisioning response code " + response.code);
		if(response.code != 200) {
			throw new Exception(
					"Provioning server returned HTTP error code " + response.code);
		}

		byte[] provisioningResponse = response.body;
		if (provisioningResponse == null) {
			throw new Exception("No provisioning response!");
		}
		return provisioningResponse;
	}

	@Override
	public byte[] executeKeyRequest(ExoMediaCas.KeyRequest request)
			throws Exception {
		String url = licenseUrl;

		Log.d("HttpMediaCasCallback", "License Request: URI=" + url + ", Body="
				+ Base64.encodeToString(request.getData(), Base64.NO_WRAP));
		// Post copies the license request bytes and sends them as the body.
		Post post = new Post(url, request.getData());
		post.setProperty("User-Agent", "Widevine CDM v1.0");
		post.setProperty("Connection", "close");
		post.setProperty("Accept", "*/*");
		// Custom headers are set after the fixed ones and Post stores headers in a map, so a
		// custom header with the same name, for example Accept, replaces the fixed value.
		synchronized (keyRequestProperties) {
			Iterator iterator = keyRequestProperties.entrySet().iterator();

			while(iterator.hasNext()) {
				Entry entry = (Entry)iterator.next();
				post.setProperty((String)entry.getKey(), (String)entry.getValue());
			}
		}

		Post.Response response = post.send();
		if(response.code != 200) {
			throw new Exception("License server returned HTTP error code " + response.code);
		}
		byte[] licenseResponse = response.body;
		if (licenseResponse == null) {
			throw new Exception("No license response!");
		}
		return licenseResponse;
	}

	public final static class Post {
		public final static class Response {
			public final int code;
			public final byte[] body;
			public Response(int code, byte[] body) {
				this.code = code;
				this.body = body;
			}
		}
		private static final byte [] EMPTY_BODY = new byte [0];
		private final String mUrl;
		private final byte [] mData;
		private final Map mProperties = new HashMap();
		private final boolean mExpectOutput;
		public Post(String url, byte [] data) {
			mUrl = url;
			// Copying the array means later changes to the caller's array cannot alter the body
			// that is sent.
			mData = data == null ? EMPTY_BODY : Arrays.copyOf(data, data.length);
			// Output is only enabled when data was given.
			mExpectOutput = data != null;
		}

		private static void connectStreams(InputStream in, OutputStream out) throws IOException {
			byte[] buffer = new byte[1024];
			// Copies in chunks of up to 1024 bytes until read returns -1; a read of 0 bytes simply
			// loops again.
			for (int n = in.read(buffer, 0, 1024); n != -1; n = in.read(buffer, 0, 1024)) {
				out.write(buffer, 0, n);
			}
		}

		public void setProperty(String name, String value) {
			mProperties.put(name, value);
		}

		public Response send() throws IOException, InterruptedException {
			Response result = null;

			boolean requestSucceeded = false;
			int tryCount = 1;
			// Timeouts and missing resources are retried up to 5 tries in total; other failures abort at once.
			while (!requestSucceeded) {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection)new URL(mUrl).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(mExpectOutput);
					conn.setDoInput(true);
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					Iterator iterator = mProperties.entrySet().iterator();

					while(iterator.hasNext()) {
						Entry entry = (Entry)iterator.next();
						conn.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
					}

					// A request without data has output off, so nothing is written.
					if (mExpectOutput) {
						try (OutputStream out = conn.getOutputStream()) {
							out.write(mData);
						}
					}

					ByteArrayOutputStream bout = new ByteArrayOutputStream();

					// Codes of 400 and above read the error stream, so error bodies are kept too;
					// getErrorStream can return null, which leaves the body empty.
					try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
						if (in != null) {
							connectStreams(in, bout);
						}
					}

					// The body is never null here; an empty response gives a zero-length array.
					result = new Response(conn.getResponseCode(), bout.toByteArray());
					requestSucceeded = true;
				} catch (SocketTimeoutException | FileNotFoundException e) {
					if (tryCount == 5) {
						android.util.Log.e("WVPostRequest", "Aborting after receiving an Exception connecting to server on try " + tryCount);
						throw e;
					}
					android.util.Log.w("WVPostRequest", "Retrying after receiving an Exception connecting to server on try " + tryCount);
					tryCount++;
					// Each pause is 500 ms longer than the last: after failed tries 1 to 4 the
					// waits are 1000, 1500, 2000 and 2500 ms, and the fifth failure is rethrown.
					Thread.sleep(tryCount * 500);
				} catch (Exception e) {

					// Any other exception, including other I/O errors and a malformed URL, ends
					// the loop at once and is rethrown.
					android.util.Log.e("WVPostRequest", "Unexpected failure in response / request.", e);
					throw e;

				} finally {

					// Each attempt disconnects its own connection, whether it succeeded, will be
					// retried or is being rethrown.
					if (conn != null) {
						conn.disconnect();
					}

				}
			}

			return result;
		}
	}
}
