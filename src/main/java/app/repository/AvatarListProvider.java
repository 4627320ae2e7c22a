package app.repository;

/**
 * Only the provider is a singleton. Each get() builds a new AvatarList, which loads the avatars
 * again.
 */
public final class AvatarListProvider implements V3.d_2<AvatarList> {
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

  private static final class Holder {
    private static final AvatarListProvider INSTANCE = new AvatarListProvider();
  }
}
