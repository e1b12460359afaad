/*
 * Carries a notice between Android components through a Parcel. The notice holds a type, a payload
 * object, a tag and a file id. writeToParcel and readFromParcel must keep the same field order:
 * the type as an int, then the payload, tag and file id as strings. The payload is written in its
 * string form, so after a round trip getObject returns a String, not the original object.
 */
package matrix.sdk.message;

import android.os.Parcel;
import android.os.Parcelable;

public class WeimiNotice implements Parcelable {

  private String fileId;
  private NoticeType noticeType;
  private Object object;
  private String withtag;
  /**
   * Unparcelling entry point that Parcelable requires; it builds instances through the
   * package-private constructor below.
   */
  public static final Creator CREATOR = new WeimiNoticeCreator();

  public WeimiNotice() {
  }

  private WeimiNotice(Parcel parcel) {
    this.readFromParcel(parcel);
  }

  // Package-private entry point used by WeimiNoticeCreator.
  WeimiNotice(Parcel parcel, byte marker) {
    // The marker byte is ignored; it only makes this constructor's signature distinct from the
    // private one.
    this(parcel);
  }

  public WeimiNotice(NoticeType noticeType2, Object object2, String str) {
    this.noticeType = noticeType2;
    this.object = object2;
    this.withtag = str;
  }

  public WeimiNotice(NoticeType noticeType2, Object object2, String str, String str2) {
    this.noticeType = noticeType2;
    this.object = object2;
    this.withtag = str;
    this.fileId = str2;
  }

  public int describeContents() {
    return 0;
  }

  public String getFileId() {
    return this.fileId;
  }

  public NoticeType getNoticeType() {
    return this.noticeType;
  }

  public Object getObject() {
    return this.object;
  }

  public String getWithtag() {
    return this.withtag;
  }

  /**
   * Reads in the exact order writeToParcel writes, so reordering either method shifts every field;
   * the payload comes back as a String.
   */
  public void readFromParcel(Parcel parcel) {
    this.noticeType = NoticeType.valueOf(parcel.readInt());
    this.object = parcel.readString();
    this.withtag = parcel.readString();
    this.fileId = parcel.readString();
  }

  public void setFileId(String str) {
    this.fileId = str;
  }

  public void setNoticeType(NoticeType noticeType2) {
    this.noticeType = noticeType2;
  }

  public void setObject(Object object2) {
    this.object = object2;
  }

  public void setWithtag(String str) {
    this.withtag = str;
  }

  public void writeToParcel(Parcel parcel, int i) {
    // Throws NullPointerException if noticeType was never set, for example after the no-argument
    // constructor.
    parcel.writeInt(this.noticeType.get());
    // Concatenation writes the payload's toString form, so a null payload is written as the text
    // "null" rather than as null.
    parcel.writeString("" + this.object);
    parcel.writeString(this.withtag);
    parcel.writeString(this.fileId);
  }
}
