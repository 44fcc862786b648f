package com.mivorio.dev45074.app283063;

/**
 * Type of SlidePanel.host; it declares nothing, as no panel calls into its host.
 */
public interface PanelHost {
}
