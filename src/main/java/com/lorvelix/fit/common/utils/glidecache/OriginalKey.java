/*
 * Glide cache key built from an id string and a signature Key. The digest is fed the id's bytes
 * first, then the signature's own digest input. Equality and hash use both fields, and
 * SafeKeyGenerator turns this key into a cache file name.
 */
package com.lorvelix.fit.common.utils.glidecache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 与Glide原图缓存（DiskCacheStrategy.DATA）的键相同：图片地址加签名。
 * 用来在Glide的磁盘缓存中找到某个地址的原图文件。
 */
public class OriginalKey implements Key {

    private final String id;
    private final Key signature;

    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The order is significant: feeding the signature first would produce a different digest
        // and so a different file name.
        messageDigest.update(id.getBytes(CHARSET));
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OriginalKey)) {
            return false;
        }
        OriginalKey that = (OriginalKey) o;
        return id.equals(that.id) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + signature.hashCode();
    }
}
