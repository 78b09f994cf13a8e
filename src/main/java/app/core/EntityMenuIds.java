/*
 * Holds two int menu fields; entity_selector_menu is set in the static block.
 */
package app.core;

public final class EntityMenuIds {
   public static final int entity_selector_menu;
   public static final int upload_avatar = 2131623937;

   static {
      entity_selector_menu = 2131623936;
   }
}
