/*
 * Holds the raw data of up to three magnetic card tracks, plus a packed hex record, and carries
 * them across processes as a Parcelable. The get...TrackData accessors return tracks with start
 * and end sentinels stripped by formatTrackData, while the getWhole... accessors return the stored
 * bytes untouched. Card number, service code and expiry date are read from the stripped tracks.
 * encrypTrackData packs tracks two and three into a hex record, which getTrackDataEncrypeData
 * caches in the same field the parcel carries.
 */
package com.velrorio.cloudpos.util.magutil;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrorio.cloudpos.util.HexUtil;
import com.velrorio.cloudpos.util.M3HexUtil;
import com.velrorio.cloudpos.util.M3Utility;

public class ParcelableTrackData implements Parcelable {

	private byte[] firstTrackData;
	private byte[] secondTrackData;
	private byte[] thirdTrackData;

	private byte[] trackDataEncrypeData;
	
	public ParcelableTrackData(byte[] firstTrackData,byte[] secondTrackData,byte[] thirdTrackData,byte[] trackDataEncrypeData) {
		this.firstTrackData = firstTrackData;
		this.secondTrackData = secondTrackData;
		this.thirdTrackData = thirdTrackData;
		this.trackDataEncrypeData = trackDataEncrypeData;
	}

	public ParcelableTrackData() {
	}

	/**
	 * Reads an array written by writeByteArray; a negative length stands for null, so null fields
	 * survive the round trip and an empty array stays empty.
	 */
	private byte[] readByteArray(Parcel in) {
		byte[] r = null;
		int N = in.readInt();
		if(N >= 0)
		{
			r = new byte[N];
			in.readByteArray(r);
		}
		return r;
	}
	
	/**
	 * Field order must match writeToParcel exactly: first, second and third track, then the packed
	 * data.
	 */
	public ParcelableTrackData(Parcel in) {
		firstTrackData = readByteArray(in);
		secondTrackData = readByteArray(in);
		thirdTrackData = readByteArray(in);
		trackDataEncrypeData = readByteArray(in);
	}
	
	/**
	 *  第2磁道数据，已去掉起始符与结束符
	 */
	public byte[] getSecondTrackData() {
		return formatTrackData(secondTrackData);
		
	}
	
	public byte[] getWholeSecondTrackData() {
		return secondTrackData;
	}

	public void setSecondTrackData(byte[] secondTrackData) {
		this.secondTrackData = secondTrackData;
	}

	public void setFirstTrackData(byte[] firstTrackData) {
		this.firstTrackData = firstTrackData;
	}
	
	public byte[] getFirstTrackData() {
		return formatTrackData(firstTrackData);
	}
	
	/**
	 * 第1磁道原始数据，未做处理
	 */
	public byte[] getWholeFirstTrackData(){
		return this.firstTrackData;
	}
	
	public byte[] getThirdTrackData() {
		return formatTrackData(thirdTrackData);
		
	}

	public byte[] getWholeThirdTrackData() {
		return thirdTrackData;
	}

	public void setThirdTrackData(byte[] thirdTrackData) {
		this.thirdTrackData = thirdTrackData;
	}

	/**
	 * Builds the packed block once and keeps it; a value set through the setter or read from a
	 * parcel is returned as it is and never rebuilt.
	 */
	public byte[] getTrackDataEncrypeData() {
		if(trackDataEncrypeData == null)
			trackDataEncrypeData = encrypTrackData();
		return trackDataEncrypeData;
	}

	/**
	 * Unlike getTrackDataEncrypeData, rebuilds the block on every call and does not cache it.
	 */
	public byte[] getPacket(){
		return encrypTrackData();
	}
	
	public void setTrackDataEncrypeData(byte[] trackDataEncrypeData) {
		this.trackDataEncrypeData = trackDataEncrypeData;
	}
	
	/**
	 * 获取卡号，第二磁道数据过短时从第三磁道获取
	 */
	public String getCardNo(){
		// The length test is on the raw stored second track, sentinels included; under 10 bytes,
		// the number comes from the stripped third track instead.
		if (secondTrackData.length<10) {
			return M3Utility.getCardNo(getThirdTrackData());
		}else {
			return M3Utility.getCardNo(getSecondTrackData());
		}
	}

	/**
	 * Catches any failure of the masking call and returns null, whereas getPartEncrypedCardNo
	 * makes the same call but lets the exception reach the caller.
	 */
	public String getMaskedCardNo(){
		String maskedCardNo = null;
		try {
			maskedCardNo = M3Utility.enctryCardNo(getCardNo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maskedCardNo;
	}

	public String getPartEncrypedCardNo() throws Exception {
		return M3Utility.enctryCardNo(getCardNo());
	}
	/**
	 * 自定义密文格式{2磁道长度（HEX）}{2磁道数据内容，奇数长度补F}{3磁道长度（HEX）}{3磁道数据内容，奇数长度补F}{补位标识}{补位数据}
	 * 磁道数据中的=替换为D，以90(补位标识)及00（补位数据）填充到16的倍数
	 */
	private byte[] encrypTrackData() {
		String two = new String(getSecondTrackData()).replace("=", "D");
		// A null third track contributes an empty string, which yields the length field 00 and no
		// data.
		String three = thirdTrackData == null ? "" : new String(getThirdTrackData()).replace("=", "D");
		
		int twolength = two.length();
		int threelength = three.length();
		// Each length is the character count in hex, left-padded to an even number of digits: 37
		// becomes "25", and 5 becomes "05".
		String twoString = Integer.toHexString(twolength);
		String threeString = Integer.toHexString(threelength);
		if(twoString.length()%2==1){
			twoString = "0"+twoString;
		}
		if(threeString.length()%2==1){
			threeString ="0"+threeString;
		}
		// Odd-length data gets a trailing F so that it fills whole bytes when the hex string is
		// converted.
		if(twolength%2!=0){
			two = two+"F";
		}
		if(threelength%2!=0){
			three = three+"F";
		}
		two = twoString+two;
		three = threeString+three;
		String result = two+three;
		// The result length is always even, so cost lies between 1 and 8 and padding is always
		// added. Example: a 37-character track 2 with no track 3 gives "25" plus 38 digits plus
		// "00", 42 in all; 42%16 = 10, so cost = 8 - 5 = 3, and "900000" brings it to 48 digits,
		// or 24 bytes. A length already a multiple of 16 gets a full extra 8 bytes.
		int cost = 8-result.length()%16/2;
		if(cost>0){
			
			result = result+"90";
			for(int i=0;i<cost-1;i++){
				result = result+"00";
			}
		}
		result = result.toUpperCase();
		
		return M3HexUtil.hexStringToByte(result);
	}
	
	/**
	 * 将磁道数据中的分隔符=替换为D
	 */
	private String convertTrack(String s){
		// Example: "123=456=" first becomes "123=456D", then is split on "=" and rejoined with D,
		// giving "123D456D".
		if(s.endsWith("="))
			s = s.substring(0,s.length()-1)+"D";
		String[] arr = s.split("=");
		int size = arr.length;
		String result = "";
		for(int i=0;i<size;i++){
			if(i != size-1){
				result+=arr[i]+"D";
			}else{
				result+=arr[i];
			}
		}
		
		return result;
	}
	
	/**
	 * Strips, in this order and each only if present, one leading %, then ;, then +, then a second
	 * ;, and finally one trailing ?. Example: ";6222=2512?" becomes "6222=2512". Null input
	 * returns null, and both conversions use the platform default charset.
	 */
	private byte[] formatTrackData(byte data[]){
		if(data == null)
			return null;
		String trackData = new String(data);
		if(trackData.startsWith("%"))
			trackData = trackData.substring(1, trackData.length());	

		if(trackData.startsWith(";"))
			trackData = trackData.substring(1, trackData.length());
		
		if(trackData.startsWith("+"))
			trackData = trackData.substring(1, trackData.length());

		if(trackData.startsWith(";"))
			trackData = trackData.substring(1, trackData.length());
		
		if(trackData.endsWith("?"))
			trackData = trackData.substring(0, trackData.length()-1);

		return trackData.getBytes();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	private void writeByteArray(Parcel out, byte[] b) {
		// Writes -1 for null so that readByteArray can tell null from an empty array.
		if (b == null) {
			out.writeInt(-1);
		} else {
			out.writeInt(b.length);
			out.writeByteArray(b);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeByteArray(dest, this.firstTrackData);
		writeByteArray(dest, this.secondTrackData);
		writeByteArray(dest, this.thirdTrackData);
		writeByteArray(dest, this.trackDataEncrypeData);
	}
	
	/**
	 * Parcelable creator, which delegates to the Parcel constructor so that the read order stays
	 * in one place.
	 */
	public static final Parcelable.Creator<ParcelableTrackData> CREATOR = new Creator<ParcelableTrackData>() {

		@Override
		public ParcelableTrackData createFromParcel(Parcel source) {
			return new ParcelableTrackData(source);
		}

		@Override
		public ParcelableTrackData[] newArray(int size) {
			return new ParcelableTrackData[size];
		}
	};
	
	/**
	 * 获取服务代码
	 */
	public String getServiceCode(){
		byte[] track2 = getSecondTrackData();
		String result=null;
		// Returns null for a missing or empty second track, and also when the extraction throws,
		// after printing the stack trace; getExpireDate follows the same rule.
		if(track2 == null || track2.length == 0){
			return null;
		}
		try {
			String de2=HexUtil.bcd2str(track2);
			// The six-character slice starts nine characters after the first "D" in the bcd2str
			// output, right after the eight characters getExpireDate reads, and is turned back
			// into text through hexStringToByte.
			String de4=de2.substring(de2.indexOf("D")+9,de2.indexOf("D")+9+6);
			result=new String(HexUtil.hexStringToByte(de4));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 获取卡片有效期
	 */
	public String getExpireDate(){
		byte[] track2 = getSecondTrackData();
		String result=null;
		if(track2 == null || track2.length == 0){
			return null;
		}
		try {
			String de2=HexUtil.bcd2str(track2);
			// Takes the eight characters immediately after the first "D" in the bcd2str output.
			String de4=de2.substring(de2.indexOf("D")+1,de2.indexOf("D")+1+8);
			result=new String(HexUtil.hexStringToByte(de4));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
