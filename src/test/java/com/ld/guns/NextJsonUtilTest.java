/*
 * Checks NextJsonUtil in both directions: it parses JSON into ResponseData and WallData, and
 * writes AppInfo and ErrorHandler out. It also checks the error report AssetsLoader logs when an
 * asset is missing. Keys go from snake_case in JSON to camelCase fields, e.g. system_time to
 * systemTime.
 */
package com.ld.guns;

import static org.junit.Assert.assertEquals;

import com.ld.guns.objects.AppInfo;
import com.ld.guns.objects.DeviceProperties;
import com.ld.guns.objects.ErrorHandler;
import com.ld.guns.objects.ResponseData;
import com.ld.guns.objects.WallData;
import com.ld.guns.utils.AssetsLoader;
import com.ld.guns.utils.NextJsonUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NextJsonUtilTest {

	@Test
	public void parsesAResponseAndAnImageList() throws Exception {
		ResponseData response = new ResponseData();
		NextJsonUtil.parse(new JSONObject("{\"data\":{\"page\":2},\"response\":200,\"system_time\":1700000000}"), response);
		// assertEquals(Object, Object) compares against the boxed Integer 2, so a Long in the map
		// would fail.
		assertEquals(2, response.getData().get("page"));
		assertEquals(200, response.getResponse());
		assertEquals(1700000000, response.getSystemTime());

		WallData walls = new WallData();
		NextJsonUtil.parse(new JSONObject("{\"images\":[\"a.jpg\",\"b.jpg\"]}"), walls);
		assertEquals(Arrays.asList("a.jpg", "b.jpg"), walls.getImages());
	}

	@Test
	public void writesAppInfoAndErrorsAsJson() throws Exception {
		AppInfo app = new AppInfo();
		app.setAppId(7);
		app.setPackageName("com.ld.guns");
		app.setVersionCode(3);
		DeviceProperties device = new DeviceProperties();
		device.setModel("Pixel");
		device.getDimension().setWidth(1080);
		app.setDeviceProperties(device);
		// The output is parsed again, so it must be valid JSON as well as carry the values.
		JSONObject json = new JSONObject(NextJsonUtil.toJsonString(app));
		assertEquals(7, json.getLong("app_id"));
		assertEquals("com.ld.guns", json.getString("package_name"));
		assertEquals(3, json.getInt("version_code"));
		assertEquals("Pixel", json.getJSONObject("device_properties").getString("model"));
		// Nested beans come out as nested objects: device_properties, then dimension inside it.
		assertEquals(1080, json.getJSONObject("device_properties").getJSONObject("dimension").getInt("width"));

		ErrorHandler error = new ErrorHandler();
		error.setPartner(9);
		// A quote and a newline must survive escaping and reparsing unchanged.
		error.setError("For input string: \"x\"\n");
		json = new JSONObject(NextJsonUtil.toJsonString(error));
		assertEquals(9, json.getLong("partner"));
		assertEquals("For input string: \"x\"\n", json.getString("error"));
	}

	@Test
	public void errorReportIsLoggedAndTheCallerGoesOn() throws Exception {
		String path = AssetsLoader.getInstance(RuntimeEnvironment.getApplication()).copyReadAssets("missing.jpg");
		// A missing asset still yields DEFAULT_PATH plus its name, and the call returns instead of
		// throwing.
		assertEquals(AppConstants.DEFAULT_PATH + "missing.jpg", path);
		List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("NEXTS");
		String report = reports.get(0).msg;
		// The prefix is 19 characters: a space, Json, a space, ErrorHandler, a space; the rest
		// must parse as a JSON object.
		assertEquals(" Json ErrorHandler ", report.substring(0, 19));
		new JSONObject(report.substring(19));
	}
}
