/*
 * Converts server JSON into ResponseData and WallData objects, and writes Dimension,
 * DeviceProperties, ErrorHandler and AppInfo back out as JSON text built by string concatenation.
 * The writers nest: the AppInfo and ErrorHandler output each embed the DeviceProperties output,
 * which in turn embeds the Dimension output as an object. The readers fill the target object
 * through its setters and catch failures one field at a time, so a missing key leaves only that
 * field unset.
 */
package com.ld.guns.utils;

import com.ld.guns.objects.AppInfo;
import com.ld.guns.objects.DeviceProperties;
import com.ld.guns.objects.Dimension;
import com.ld.guns.objects.ErrorHandler;
import com.ld.guns.objects.ResponseData;
import com.ld.guns.objects.WallData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NextJsonUtil {
	
	public static void parse(JSONObject responseObject,
			ResponseData responseData) {
		// LinkedHashMap keeps entries in the order obj.keys() yields them, and values are stored
		// as org.json returns them, so nested objects stay JSONObject or JSONArray instances.
		Map<String, Object> data = new LinkedHashMap<String, Object>();

		JSONObject obj;
		try {
			// If "data" is absent or not an object this throws, setData is never called, and the
			// two reads below still run.
			obj = responseObject.getJSONObject("data");

			Iterator<String> it = obj.keys();

			while (it.hasNext()) {
				String key = it.next();
				Object value = obj.get(key);
				data.put(key, value);

			}
			responseData.setData(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Each top-level field is read in its own try, so a missing "response" still lets
			// "system_time" be read.
			int response = responseObject.getInt("response");
			responseData.setResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			int systemTime = responseObject.getInt("system_time");
			responseData.setSystemTime(systemTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void parse(JSONObject responseObject,
			WallData wallPaper) {

		try {
			List<String> data = new ArrayList<String>();
			// If "images" is missing or any element cannot be read, the exception is caught before
			// setImages, so the list built so far is discarded.
			JSONArray imagesArray = responseObject.getJSONArray("images");
			for (int i = 0; i < imagesArray.length(); i++) {
				data.add(imagesArray.getString(i));
			}
			wallPaper.setImages(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Example: width 1080 and height 1920 give {"width":1080,"height":1920}; both values are
	 * written bare, as numbers.
	 */
	public static String toJsonString(Dimension dimension) {
		StringBuilder json = new StringBuilder();
		json.append("{").append("\"").append("width").append("\":")
		.append(dimension.getWidth()).append(",")
		.append("\"").append("height").append("\":")
		.append(dimension.getHeight()).append("}");

		return json.toString();
	}

	/**
	 * String values are appended between quotes as they are, so a null getter yields the text
	 * "null" in quotes, e.g. "os":"null"; dimension is written last as a nested object without
	 * quotes.
	 */
	public static String toJsonString(DeviceProperties deviceProperties) {
		StringBuilder json = new StringBuilder();
		json.append("{").append("\"").append("os").append("\":\"")
		.append(deviceProperties.getOs()).append("\",")
		.append("\"").append("device_id").append("\":\"")
		.append(deviceProperties.getDeviceId()).append("\",")
		.append("\"").append("os_version").append("\":\"")
		.append(deviceProperties.getOsVersion()).append("\",")
		.append("\"").append("manufacturer").append("\":\"")
		.append(deviceProperties.getManufacturer()).append("\",")
		.append("\"").append("brand").append("\":\"")
		.append(deviceProperties.getBrand()).append("\",")
		.append("\"").append("model").append("\":\"")
		.append(deviceProperties.getModel()).append("\",")
		.append("\"").append("dimension").append("\":")
		.append(toJsonString(deviceProperties.getDimension()))
		.append("}");

		return json.toString();
	}
	
	
	/**
	 * app_id and partner are written unquoted, so their values must already be valid JSON
	 * literals. Only error is quoted and escaped.
	 */
	public static String toJsonString(ErrorHandler err) {
		// String.valueOf turns a null error into "null" before quoting, so the error field is
		// always a JSON string.
		StringBuilder json = new StringBuilder();
		json.append("{").append("\"").append("device_properties").append("\":")
				.append(toJsonString(err.getDeviceProperties())).append(",")
				.append("\"").append("app_id").append("\":")
				.append(err.getAppId()).append(",")
				.append("\"").append("partner").append("\":")
				.append(err.getPartner()).append(",").append("\"")
				.append("error").append("\":").append(JSONObject.quote(String.valueOf(err.getError())))
				.append("}");

		return json.toString();
	}

	/**
	 * app_id and version_code go in bare; app_type, package_name and refer are wrapped in quotes
	 * without escaping; device_properties is the nested DeviceProperties object and comes last.
	 */
	public static String toJsonString(AppInfo app) {
		StringBuilder json = new StringBuilder();
		json.append("{").append("\"").append("app_id").append("\":")
				.append(app.getAppId()).append(",").append("\"").append("app_type")
				.append("\":\"").append(app.getAppType()).append("\",")
				.append("\"").append("package_name").append("\":\"")
				.append(app.getPackageName()).append("\",")
				.append("\"").append("refer").append("\":\"")
				.append(app.getRefer()).append("\",")
				.append("\"").append("version_code").append("\":")
				.append(app.getVersionCode()).append(",")
				.append("\"").append("device_properties").append("\":")
				.append(toJsonString(app.getDeviceProperties()))
				.append("}");

		return json.toString();
	}

}
