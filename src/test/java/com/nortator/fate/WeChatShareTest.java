/*
 * Checks WeChat sharing through the printed request. Fate.shareToWeChat sends a webpage or an
 * image file with a thumbnail, and bad JSON falls back to a default webpage. WXEntryActivity
 * passes only an OK reply on to Lua.
 */
package com.nortator.fate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cybeno.myjlbt.cyqq.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatShareTest extends FateTestCase {
	private static int bytes(String printed, String key) {
		// Reads the number from a " key=N bytes" part of the printed request, and fails the test
		// when that part is absent.
		Matcher m = Pattern.compile(" " + key + "=(\\d+) bytes").matcher(printed);
		assertTrue(printed, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void sharesAWebpageOrAnImageFileWithTheIconAsThumb() throws Exception {
		printed();
		Fate.shareToWeChat("{\"title\":\"T\",\"desc\":\"D\",\"type\":\"web\",\"url\":\"http://h/p\"}");
		String web = printed();
		assertTrue(web, web.contains("transaction=share_fate_web"));
		// The web share goes out with scene=1, the title, description and url from the JSON, and a
		// nonempty thumb.
		assertTrue(web, web.contains(" scene=1 title=T description=D webpageUrl=http://h/p "));
		assertTrue(bytes(web, "thumb") > 0);

		File png = File.createTempFile("share", ".png");
		Files.copy(Paths.get("src/main/res/drawable/icon.png"), png.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// An image share takes a file path in url, so the app icon is copied to a temporary PNG to
		// give a real image.
		Fate.shareToWeChat("{\"title\":\"T\",\"desc\":\"D\",\"type\":\"img\",\"url\":\"" + png + "\"}");
		String img = printed();
		assertTrue(img, img.contains("transaction=share_fate_img"));
		assertTrue(bytes(img, "image") > 0);
		assertTrue(bytes(img, "thumb") > 0);
	}

	@Test
	public void badJsonSharesTheDefaultWebpage() {
		printed();
		Fate.shareToWeChat("{");
		String printed = printed();
		assertTrue(printed, printed.contains("webpageUrl=http://www.sharegame.example "));
		assertFalse(printed.contains("title=null"));
	}

	@Test
	public void onlyAnOkReplyFromWeChatReachesLua() {
		printed();
		Intent reply = new Intent(activity, WXEntryActivity.class);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				reply.putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)).setup().get();
		assertTrue(printed().contains("lua onShareWeChatSuccess"));
		assertTrue(entry.isFinishing());
		Robolectric.buildActivity(WXEntryActivity.class,
				new Intent(reply).putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2)).setup();
		assertFalse(printed().contains("lua"));
	}
}
