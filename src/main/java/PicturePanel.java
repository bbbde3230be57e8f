import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * イメージ表示パネルクラス
 */
class PicturePanel extends JPanel {

  /** 表示するイメージ */
  private Image DisplayImage;



  /**
   * 表示するイメージを設定
   * @param fileName 引数 ：ファイル名
   */
  public void setPicture(String fileName) {
    // ファイルの画像取得
    ClassLoader c = getClass().getClassLoader();
    try {
      // The file is resolved through the class loader, on the class path. A missing file gives a
      // null URL, which ImageIO.read rejects with IllegalArgumentException.
      DisplayImage = ImageIO.read(c.getResource(fileName));
    } catch (IOException | IllegalArgumentException ex) {
      DisplayImage = null;
    }
    if (DisplayImage != null) {
      // The panel is resized to the image. When reading fails the image is null and the panel
      // keeps its previous size.
      setSize(DisplayImage.getWidth(this), DisplayImage.getHeight(this));
    }
  }



  /**
   * 画像の書き出し
   * @param g 引数 ：グラフィック
   */
  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.drawImage(DisplayImage, 0, 0, this);
  }

}
