/*
 * Dagger factory whose get() builds a new AvatarList each time, so each call loads the avatars
 * again.
 */
package app.repository;

public final class AvatarListProvider implements dagger.internal.Factory<AvatarList> {
  public static AvatarListProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static AvatarList createAvatarList() {
    return new AvatarList();
  }

  @Override
  public AvatarList get() {
    return createAvatarList();
  }

  /**
   * Lazy holder: INSTANCE is created the first time getInstance() touches this class.
   */
  private static final class Holder {
    private static final AvatarListProvider INSTANCE = new AvatarListProvider();
  }
}
