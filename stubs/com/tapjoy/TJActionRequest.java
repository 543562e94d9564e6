// Stand-in for the Tapjoy SDK: TJActionRequest. Written from the calls of the game's own wrapper
// mytapjoy; no content here asks for a purchase or a reward, so none is made.
package com.tapjoy;

public class TJActionRequest {
}
