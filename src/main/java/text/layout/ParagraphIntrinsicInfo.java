/*
 * Holds a MeasuredIntrinsics together with a start and an end index as a value, so two infos are
 * equal and hash alike exactly when all three fields match.
 */
package text.layout;

import app.util.HashUtilsKt;
import app.voice.session.Replacer;
import text.paragraph.MeasuredIntrinsics;

public final class ParagraphIntrinsicInfo {
    public final MeasuredIntrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    public ParagraphIntrinsicInfo(MeasuredIntrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphIntrinsicInfo)) {
            return false;
        }
        ParagraphIntrinsicInfo other = (ParagraphIntrinsicInfo) obj;
        // this.intrinsics must be non-null, because its equals is called directly; the two indices
        // are only compared once the intrinsics match.
        if (!this.intrinsics.equals(other.intrinsics)) {
            return false;
        }
        if (this.startIndex == other.startIndex && this.endIndex == other.endIndex) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The intrinsics hash times 31 is mixed with startIndex through HashUtilsKt.mixInt, and
        // endIndex's hash is added last. It uses the same three fields as equals, so equal infos
        // get equal hashes.
        return Integer.hashCode(this.endIndex) + HashUtilsKt.mixInt(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        // The closing ')' is passed along with endIndex to Replacer.appendAndClose, which ends the
        // string.
        return Replacer.appendAndClose(sb, this.endIndex, ')');
    }
}
