package app.types;

import U4.E_2;

import d4.a0_2;

import java.util.Map;

/**
 * This type marker denotes enhanced types.
 */
final class EnhancedTypeMarker implements e4.c_2 {
  public static final EnhancedTypeMarker INSTANCE = new EnhancedTypeMarker();

  private EnhancedTypeMarker() {}

  /**
   * Accessors a, getType and h call this and throw IllegalStateException; the throw null after
   * each call is never reached and only ends the method for the compiler.
   */
  private final Void throwUnsupported() {
    throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
  }

  @Override
  public final Map a() {
    throwUnsupported();
    throw null;
  }

  @Override
  public final C4.c_2 d() {
    return e4.c_2.a_2.a(this);
  }

  @Override
  public final E_2 getType() {
    throwUnsupported();
    throw null;
  }

  @Override
  public final a0_2 h() {
    throwUnsupported();
    throw null;
  }

  @Override
  public String toString() {
    return "[EnhancedType]";
  }
}
