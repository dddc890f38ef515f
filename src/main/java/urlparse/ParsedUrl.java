package urlparse;

import B2.N_2;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    public ParsedUrl(N_2 builder) {
        String scheme = (String) builder.c;
        this.host = (String) builder.d;
        int port = builder.b;
        // Fall back to the scheme's default port when none was given
        this.port = port == -1 ? scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1 : port;
        this.url = builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }

    public static int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'W';
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return c - '7';
    }
}
