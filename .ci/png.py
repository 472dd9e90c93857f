#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid colour. Usage: png.py OUT RRGGBB [W H]"""
import struct, sys, zlib
out, rgb = sys.argv[1], sys.argv[2]
w, h = (int(sys.argv[3]), int(sys.argv[4])) if len(sys.argv) > 4 else (48, 48)
r, g, b = bytes.fromhex(rgb)
raw = b"".join(b"\0" + bytes([r, g, b]) * w for _ in range(h))
def chunk(t, d):
    return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) \
    + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")
open(out, "wb").write(png)
