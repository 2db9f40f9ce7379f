/*
 * Computes MD5 hex digests of resource files and caches them by resource name for as long as the
 * class is loaded. getMd5Hex checks the shared map first. On a miss it calls createMd5, which
 * looks for the resource on the thread context class loader and then in the portlet context.
 * Whatever string comes back is stored, including the "0" fallback, so a failed lookup is not
 * tried again.
 */
package hu.fenrevo.jsfsupport.resource;

import hu.fenrevo.jsfsupport.FacesUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.portlet.PortletContext;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for creating and storing MD5 hashes of resource files.
 */
public final class ResourceHashContainer {

    private static final String DEFAULT_MD5_HASH = "0";

    private static final Logger log = LoggerFactory.getLogger(ResourceHashContainer.class);

    private static final Map<String, String> md5Hexes = new ConcurrentHashMap<String, String>();

    private static String createMd5(final String resourceUrl) throws IOException {
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceUrl);
        if (inputStream == null) {
            // Reached only when the class loader finds nothing; it needs an active Faces request
            // whose external context object is a PortletContext, otherwise the cast throws
            // ClassCastException.
            PortletContext portletContext = (PortletContext) FacesUtils.getExternalContext().getContext();
            inputStream = portletContext.getResourceAsStream(resourceUrl);
            if (inputStream == null) {
                ResourceHashContainer.log.warn("Failed to load resource ["
                        + resourceUrl + "]!");
                return DEFAULT_MD5_HASH;
            }
        }
        // The stream is closed even if hashing fails, and an IOException from md5Hex propagates to
        // getMd5Hex.
        try {
            return DigestUtils.md5Hex(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Returns the MD5 hex of the specified resource name. Caches the hash for
     * each resource name.
     *
     * @param resourceUrl
     *          Resource name.
     * @return Hex or "0".
     */
    public static final String getMd5Hex(final String resourceUrl) {
        // A null resourceUrl throws NullPointerException here because ConcurrentHashMap rejects
        // null keys; two threads that miss at the same time may both compute the digest, and the
        // later put replaces the entry.
        if (md5Hexes.containsKey(resourceUrl)) {
            return md5Hexes.get(resourceUrl);
        } else {
            String md5Hex = DEFAULT_MD5_HASH;
            try {
                md5Hex = createMd5(resourceUrl);
            } catch (IOException e) {
                log.warn("Failed to create MD5 digest of resource [" + resourceUrl
                        + "]!");
                if (log.isTraceEnabled()) {
                    log.trace("stack trace", e);
                }
            }
            // Failures are cached as well, so a resource missing on the first call keeps returning
            // "0" afterwards.
            md5Hexes.put(resourceUrl, md5Hex);
            return md5Hex;
        }
    }

    private ResourceHashContainer() {
    }

}
