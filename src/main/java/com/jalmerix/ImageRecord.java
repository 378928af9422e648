/*
 * Holds one image row read by DbManager: its name, raw encoded bytes and a scale flag, of which
 * only the bytes can be read back.
 */
package com.jalmerix;

public class ImageRecord {
private byte[] imageBytes=null;
private String imageName=null;
private int updatedScale=0;
public ImageRecord(){}
public void setUpdatedScale(int updated){
	updatedScale=updated;
}
public void setImageName(String name){
	imageName=name;
}
public void setImageBytes(byte[] bytes){
	imageBytes=bytes;
}
public byte[] getImageBytes(){
	return imageBytes;
}
}
