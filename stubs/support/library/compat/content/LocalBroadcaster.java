package support.library.compat.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the support library's local broadcast manager: broadcasts stay inside this process
 * and reach the registered receivers whose filter matches, on the main thread.
 */
public final class LocalBroadcaster {
	private static LocalBroadcaster instance;

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<BroadcastReceiver, IntentFilter> receivers = new ConcurrentHashMap<BroadcastReceiver, IntentFilter>();

	private LocalBroadcaster(Context context) {
		this.context = context;
	}

	public static synchronized LocalBroadcaster getInstance(Context context) {
		if (instance == null)
			instance = new LocalBroadcaster(context.getApplicationContext());
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Each receiver holds one filter here, so registering the same receiver again replaces its
		// filter, whereas the support library's manager keeps every filter it is given.
		receivers.put(receiver, filter);
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		receivers.remove(receiver);
	}

	public boolean sendBroadcast(Intent intent) {
		boolean any = false;
		for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
			if (entry.getValue().match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
					intent.getCategories(), "LocalBroadcaster") >= 0) {
				final BroadcastReceiver receiver = entry.getKey();
				main.post(() -> {
					if (receivers.containsKey(receiver))
						receiver.onReceive(context, intent);
				});
				any = true;
			}
		}
		return any;
	}
}
