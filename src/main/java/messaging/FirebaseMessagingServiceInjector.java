/*
 * Provides two static setters that hand a FirebaseMessagingService dagger Lazy wrappers rather
 * than the objects themselves. Nothing inside a wrapper is created until the service calls get()
 * on it.
 */
package messaging;

import com.ralmetia.core.services.FirebaseMessagingService;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class FirebaseMessagingServiceInjector implements MembersInjector {
  public static void injectPushTokenUtils(FirebaseMessagingService instance, Lazy pushTokenUtils)
   {
    instance.pushTokenUtils = pushTokenUtils;
  }

  public static void injectPushUtils(FirebaseMessagingService instance, Lazy pushUtils)
   {
    instance.pushUtils = pushUtils;
  }
}
