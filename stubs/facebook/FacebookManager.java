// Stand-in for the Facebook sharing service (not rebuilt): prints the post that it would send.
package facebook;

import android.app.Activity;
import android.content.Context;

public class FacebookManager {
	public FacebookManager(String appId, Context context, Activity activity) {
	}

	public void FBPost(String message, String link, String title, String imageUrl) {
		System.out.println("Facebook post: " + message + " " + title + " " + link + " " + imageUrl);
	}
}
