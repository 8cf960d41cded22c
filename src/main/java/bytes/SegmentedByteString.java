/*
 * Presents a run of bytes spread across several arrays as one immutable ByteString, without
 * copying them. The constructor borrows the data arrays of a buffer's first segments and records,
 * in the directory, where each slice ends in this string and where it starts in its array. Byte
 * lookups and range comparisons map a string index to a segment with a binary search over those
 * end offsets. Most other operations, including the odd-named ones, delegate to a contiguous copy
 * built by j().
 */
package bytes;

import java.util.Arrays;

/**
 * An immutable byte string composed of segmented byte arrays.
 */
final class SegmentedByteString extends ByteString {
  /**
   * Borrowed data arrays in buffer order; the slice used from each is located through directory,
   * not through the array bounds.
   */
  final transient byte[][] segments;
  // First half: cumulative end offset of each segment; second half: start position inside each segment.
  final transient int[] directory;

  /**
   * Throws if byteCount exceeds the buffer size. It makes two passes, so the arrays can be sized
   * exactly before filling them.
   */
  SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    // Stops at the first segment that reaches byteCount, so the count includes a partly used last
    // segment. An empty segment would give a zero-length slice and is rejected.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos");
      }
      offset += (s.limit - s.pos);
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];
    offset = 0;
    int segmentOffset = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentOffset] = s.data;
      offset += s.limit - s.pos;
      // Despite sharing more bytes, only report having up to byteCount.
      directory[segmentOffset] = Math.min(offset, byteCount);
      directory[segments.length + segmentOffset] = s.pos;
      // The data array is now referenced by this string as well as by the buffer.
      s.shared = true;
      segmentOffset++;
    }
  }

  /**
   * Copies every slice into one array, and its result is what each delegating method below runs
   * on.
   */
  private ByteString j() {
    return new ByteString(toByteArray());
  }

  @Override public String a() {
    return j().a();
  }

  @Override public String b() {
    return j().b();
  }

  @Override byte[] internalArray() {
    return toByteArray();
  }

  @Override public ByteString d() {
    return j().d();
  }

  @Override public ByteString e() {
    return j().e();
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString byteString = (ByteString) o;
      return byteString.size() == size()
          && rangeEquals(0, byteString, 0, size());
    } else {
      return false;
    }
  }

  @Override public int size() {
    // The last cumulative end offset is the total byte count.
    return directory[segments.length - 1];
  }

  @Override public ByteString g() {
    return j().g();
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      // Each slice runs from its start position for (its end offset minus the previous end offset)
      // bytes.
      int segmentPos = directory[segments.length + s];
      int nextSegmentOffset = directory[s];
      System.arraycopy(segments[s], segmentPos, result, segmentOffset,
          nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public int hashCode() {
    // The hash is cached in the inherited field, and 0 means not yet computed, so a hash that
    // really is 0 is recomputed each call. The 31 * result + byte formula over all bytes in order
    // gives the same value as a contiguous copy.
    int result = hashCode;
    if (result != 0) {
      return result;
    }
    result = 1;
    int segmentOffset = 0;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentsLength + s];
      int nextSegmentOffset = directory[s];
      int limit = segmentPos + (nextSegmentOffset - segmentOffset);
      for (int i = segmentPos; i < limit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public String i() {
    return j().i();
  }

  @Override public String toString() {
    return j().toString();
  }

  /**
   * Returns the index of the segment that contains the byte at {@code pos}.
   */
  private int b(int pos) {
    // Searching for pos + 1 among the end offsets finds the first segment ending after pos. With
    // ends [3, 7]: pos 2 searches 3, an exact hit at index 0, and pos 3 searches 4, a miss whose
    // insertion point ~i is 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return j().substring(beginIndex, endIndex);
  }

  @Override public byte getByte(int pos) {
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int s = b(pos);
    // A segment's first string index is the previous segment's end offset. Example: pos 3 in ends
    // [3, 7] gives s 1 and offset 3, so it reads index 3 - 3 + start.
    int segmentOffset = (s == 0) ? 0 : directory[s - 1];
    int segmentPos = directory[segments.length + s];
    return segments[s][pos - segmentOffset + segmentPos];
  }

  /**
   * Appends each slice as a new segment over the same array, so no bytes are copied. When the
   * buffer is empty, the first segment becomes a ring of one, and later ones are pushed after the
   * tail, head.prev.
   */
  @Override void a(Buffer buffer) {
    int offset = 0;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      int segmentPos = directory[segments.length + s];
      int nextSegmentOffset = directory[s];
      Segment segment = new Segment(
          segments[s], segmentPos, segmentPos + nextSegmentOffset - offset, true, false);
      if (buffer.head == null) {
        buffer.head = segment.prev = segment.next = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      offset = nextSegmentOffset;
    }
    buffer.size += offset;
  }

  @Override public boolean rangeEquals(
      int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) return false;

    int s = b(offset);
    while (byteCount > 0) {
      int segmentOffset = (s == 0) ? 0 : directory[s - 1];
      int segmentSize = directory[s] - segmentOffset;
      int segmentPos = directory[segments.length + s];

      // Compares at most to the end of the current segment, which is directory[s] - offset.
      // Example: offset 2 and 4 bytes with ends [3, 7] compares 1 byte from segment 0, then 3 from
      // segment 1.
      int stepSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
      if (!other.rangeEquals(otherOffset, segments[s],
          segmentPos + offset - segmentOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      s++;
    }

    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    // Unlike the ByteString overload, this also checks the array bounds, because the array is read
    // directly here.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int s = b(offset);
    while (byteCount > 0) {
      int segmentOffset = (s == 0) ? 0 : directory[s - 1];
      int segmentSize = directory[s] - segmentOffset;
      int segmentPos = directory[segments.length + s];

      int stepSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
      if (!Util.arrayRangeEquals(
          segments[s], segmentPos + offset - segmentOffset, other, otherOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      s++;
    }

    return true;
  }
}
