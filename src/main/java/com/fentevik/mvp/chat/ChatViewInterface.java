/*
 * View contract for chat: it provides the selected image path and socket payloads, and receives
 * upload results, cropped image paths and emit acknowledgements.
 */
package com.fentevik.mvp.chat;

import com.fentevik.mvp.BaseViewInterface;
import com.fentevik.socket.SocketEmitType;

import org.json.JSONObject;

public interface ChatViewInterface extends BaseViewInterface {
    String getSelectedImage();

    void setDataFromService(Object object);

    void selectedImage(String path);

    JSONObject getEmitData(SocketEmitType socketEmitType);

    void setEmitAck(SocketEmitType socketEmitType, Object object);
}
