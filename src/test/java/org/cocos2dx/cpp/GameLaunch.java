/*
 * Manual driver: starts the server stub and AppActivity, waits out start-up, then calls IAPJni
 * statics by name through reflection, one per semicolon-separated segment, and settles after each.
 */
package org.cocos2dx.cpp;

import example.kefuserver.KefuServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * The start: runs the game's Java side as the engine would, then the game calls given in
 * -Dcalls="name arg arg; ...", and logs what the game receives. Run with: mvn -q test -Dtest=GameLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		KefuServer.start();
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		GameHarness.settle(3000);
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			// An empty property or a trailing semicolon gives a segment whose first word is empty,
			// and that segment is skipped.
			if (!words[0].isEmpty()) {
				invoke(words[0], Arrays.copyOfRange(words, 1, words.length));
				GameHarness.settle(0);
			}
		}
		System.out.println("AppActivity finishing: " + activity.isFinishing());
	}

	private static void invoke(String name, String[] words) throws Exception {
		// The first public static method whose name and arity match is used, so same-arity
		// overloads depend on getMethods order.
		for (Method method : IAPJni.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == words.length
					&& Modifier.isStatic(method.getModifiers())) {
				Object[] args = new Object[words.length];
				for (int i = 0; i < words.length; i++) {
					// Only int parameters are parsed; every other parameter gets the raw word, and
					// a non-number at an int position throws NumberFormatException.
					args[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(words[i]) : words[i];
				}
				System.out.println("> IAPJni." + name + Arrays.toString(args));
				method.invoke(null, args);
				return;
			}
		}
		throw new IllegalArgumentException("IAPJni has no " + name + " of " + words.length + " arguments");
	}
}
