/*
 * Immutable value describing the focused input field, compared, hashed and printed by all six of
 * its fields. The two classification helpers test kind against FieldType sets that do not overlap,
 * so a profile is at most one of email/URI/password or numeric.
 */
package app.ime;

import app.hash.HashHelper;
import app.util.HashUtilsKt;

/**
 * What the keyboard learns about the text box the user tapped into.
 */
public final class FieldProfile {
  /** What the field expects. */
  public final FieldType kind;

  /** Capitalization mode of the field. */
  public final int capMode;

  /** IME action of the field. */
  public final int imeAction;

  /** True for multi-line fields. */
  public final boolean isMultiline;

  /** True when a suggestion bar makes sense for this field. */
  public final boolean suggestionsAllowed;

  /** True when voice input is allowed. */
  public final boolean voiceAllowed;

  public FieldProfile(
      FieldType kind,
      int capMode,
      int imeAction,
      boolean isMultiline,
      boolean suggestionsAllowed,
      boolean voiceAllowed) {
    this.kind = kind;
    this.capMode = capMode;
    this.imeAction = imeAction;
    this.isMultiline = isMultiline;
    this.suggestionsAllowed = suggestionsAllowed;
    this.voiceAllowed = voiceAllowed;
  }

  /** True for email, URI and password fields. */
  public final boolean isEmailUriOrPassword() {
    return kind == FieldType.EMAIL || kind == FieldType.URI || kind == FieldType.PASSWORD;
  }

  /** True for number, phone and date/time fields. */
  public final boolean isNumeric() {
    // Phone and date/time kinds count as numeric alongside the three number kinds.
    return kind == FieldType.NUMBER_INT
        || kind == FieldType.NUMBER_DECIMAL
        || kind == FieldType.NUMBER_SIGNED
        || kind == FieldType.PHONE
        || kind == FieldType.DATETIME;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldProfile)) {
      return false;
    }
    FieldProfile other = (FieldProfile) o;
    // kind is compared with !=, by identity.
    if (kind != other.kind) {
      return false;
    }
    if (capMode != other.capMode) {
      return false;
    }
    if (imeAction != other.imeAction) {
      return false;
    }
    if (isMultiline != other.isMultiline) {
      return false;
    }
    if (suggestionsAllowed != other.suggestionsAllowed) {
      return false;
    }
    return voiceAllowed == other.voiceAllowed;
  }

  @Override
  public final int hashCode() {
    // kind must be non-null here. The fields are folded in the same order equals checks them, each
    // step scaled by 31 through mixInt and mixBoolean, and voiceAllowed's hash is added last.
    // Since the same six fields are used as in equals, equal profiles get equal hashes.
    int hash = kind.hashCode() * 31;
    int withCapMode = HashUtilsKt.mixInt(capMode, hash, 31);
    int withFlags = HashHelper.mixBoolean(
        HashHelper.mixBoolean(HashUtilsKt.mixInt(imeAction, withCapMode, 31), 31, isMultiline),
        31, suggestionsAllowed);
    return Boolean.hashCode(voiceAllowed) + withFlags;
  }

  @Override
  public final String toString() {
    return "FieldProfile(kind=" + kind + ", capMode=" + capMode + ", imeAction=" + imeAction
        + ", isMultiline=" + isMultiline + ", suggestionsAllowed=" + suggestionsAllowed
        + ", voiceAllowed=" + voiceAllowed + ")";
  }
}
