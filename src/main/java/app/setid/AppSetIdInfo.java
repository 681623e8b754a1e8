package app.setid;

/**
 * An app set ID and the scope it is shared in.
 */
public final class AppSetIdInfo {
  /** The ID belongs to this app alone. */
  public static final int SCOPE_APP = 1;

  private final String id;

  /**
   * One of the SCOPE_ constants; SCOPE_APP is the only one defined here.
   */
  private final int scope;

  public AppSetIdInfo(String id, int scope) {
    this.id = id;
    this.scope = scope;
  }

  public String getId() {
    return id;
  }

  public int getScope() {
    return scope;
  }
}
