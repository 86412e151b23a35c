package messaging;

import com.ralmetia.core.services.FirebaseMessagingService;

import vk.a_2;
import vk.b_2;

/**
 * Only static setters. Both fields take the same type, so swapped arguments still compile.
 */
public abstract class FirebaseMessagingServiceInjector implements b_2 {
  public static void injectPushTokenUtils(FirebaseMessagingService instance, a_2 pushTokenUtils)
   {
    instance.pushTokenUtils = pushTokenUtils;
  }

  public static void injectPushUtils(FirebaseMessagingService instance, a_2 pushUtils)
   {
    instance.pushUtils = pushUtils;
  }
}
