/*
 * Checks that CommonUtilities.displayMessage sends its text as a broadcast. A receiver registered
 * for DISPLAY_MESSAGE_ACTION collects each intent's EXTRA_MESSAGE, and the test expects exactly
 * the one message sent.
 */
package com.ixreno.bitcoinguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilitiesTest {

	@Test
	public void displayMessageBroadcastsTheText() {
		Context context = RuntimeEnvironment.getApplication();
		final List<String> received = new ArrayList<String>();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
			}
		}, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Context.RECEIVER_NOT_EXPORTED);

		CommonUtilities.displayMessage(context, "hello");
		// Robolectric queues delivery on the main looper and runs it only when told, so without
		// idle() the list would still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("hello"), received);
	}
}
