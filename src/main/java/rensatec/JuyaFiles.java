package rensatec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

public class JuyaFiles {

  int nIncomeCount=0; // 수입항목의 개수
  int nOutgoCount=0;  // 지출항목의 개수
  int nWageInCount=0; // 수입항목(급여) 개수
  int nWageOutCount=0;// 급여지급설정 계좌번호 개수
  int nCashCount=0;   // 현금계좌의 개수
  int nBankCount=0;   // 은행계좌의 개수
  int nCardCount=0;   // 체크카드의 개수

  /**
   * Each list holds up to 30 entries, one per line of its file; the matching count says how many
   * are valid.
   */
  String[] strIncome = new String[30];
  String[] strOutgo  = new String[30];
  String[] strWageIn = new String[30];
  String[] strWageOut= new String[30];
  String[] strCash  = new String[30];
  String[] strBank  = new String[30];
  String[] strCard  = new String[30];
  String strMemo = new String();

  String strIncomePath = "./env/initem.dat";
  String strOutgoPath  = "./env/outitem.dat";
  String strCashPath   = "./env/cash.dat";
  String strBankPath   = "./env/bank.dat";
  String strCardPath   = "./env/card.dat";
  String strWageInPath = "./env/wagein.dat";
  String strWageOutPath= "./env/wageout.dat";
  String strMemoPath   = "./memo/";

  // 연간 메모를 읽을 때 다음에 읽을 월
  int nMonth = 1;

  //입력한 스트링(현재의  날짜) 년월 문자열에 해당하는 월의 메모를 가져온다.
  // 파일에 저장되어 있는 메모는 String 형태로 넘겨준다
  public String getMonthlyMemo( String strMonth ){

    BufferedReader brMemo;
    String strFile = new String();
    strFile = strMemoPath + strMonth + ".dat" ;

    try{
      String strTemp = new String();

      brMemo = new BufferedReader(new FileReader(strFile));

      // The field is reused by every memo read, so it is reset before the lines are appended.
      strMemo = "";

      while( (strTemp=brMemo.readLine())!=null ){
        strMemo = strMemo + strTemp + "\n";
      } // while
      brMemo.close();
      return strMemo;
    } // try
    catch(FileNotFoundException fe){
      // 파일이 존재하지 않는 경우 빈 문자열을 리턴한다.
      strMemo = "";
    } // catch
    catch(IOException io){
      io.printStackTrace();
    } // catch
    return strMemo;
  } // getMonthlyMemo

  //입력한 스트링(현재의  날짜) 년월 문자열을 기준으로 메모를 저장한다.
  public void saveMonthlyMemo( String strMonth, String strMessage ){
    BufferedWriter bwMemo;
    String strFile = new String();
    strFile = strMemoPath + strMonth + ".dat" ;
    try{
      // FileWriter without append replaces the whole month's file with strMessage.
      bwMemo = new BufferedWriter(new FileWriter(strFile));
      bwMemo.write(strMessage);
      bwMemo.close();
      // The confirmation is shown only after the write and close succeed.
      JOptionPane.showMessageDialog(null,"메모가 저장되었습니다..[" + strMonth + "]");
    }// try
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }// catch
    catch(IOException io){
      io.printStackTrace();
    }// catch
  } // saveMonthlyMemo

  // 년간 메모불러오기
  public String getYearlyMemo( String strYear ){

    BufferedReader brMemo;
    String strFile = new String();
    String strMonth = new String();

    String strTemp = new String();
    try{
      // nMonth is the resume point: after a missing month file, the recursive call continues from
      // the following month instead of month 1.
      for( int i=nMonth ; i<13 ; i++ ){
        if( i < 10 ){
          // Months below 10 get a leading zero, e.g. year "YYYY" and month 3 give "YYYY03",
          // matching the monthly file names.
          strMonth = strYear + "0" + Integer.toString(i); // 01 02 03 ~~
        }
        else{
          strMonth = strYear + Integer.toString(i);       // 10 11 12 ~~
        }

        // The header is added before the file is opened, so a month with no file still shows its
        // header with no body.
        strMemo = strMemo + "==================================================\n";
        strMemo = strMemo + "<" + strMonth + ">\n";
        strMemo = strMemo + "++++++++++++++++++++++++++++++++++++++++++++++++++\n";
        strFile = strMemoPath + strMonth + ".dat" ;
        brMemo = new BufferedReader(new FileReader(strFile));

        while( (strTemp=brMemo.readLine())!=null ){
          strMemo = strMemo + strTemp + "\n";
        } // while
        brMemo.close();
        nMonth++;
      } // for 1~12월
      strMemo = strMemo + "==================================================\n";
      return strMemo;
    } // try
    catch(FileNotFoundException fe){
      // 파일이 없는 월은 건너뛰고 다음 월부터 다시 읽는다.
      nMonth++;
      getYearlyMemo(strYear);
    }//catch
    catch(IOException io){
      io.printStackTrace();
    } // catch
    finally{
      // Runs after every call, recursive ones included, so the next yearly read starts again at
      // month 1.
      nMonth = 1;
    }// finally
    return strMemo;
  } // getYearlyMemo

  //입력한 스트링(현재의 년도) 년 문자열을 기준으로 메모를 저장한다.
  public void saveYearlyMemo( String strYear, String strMessage ){
    BufferedWriter bwMemo;
    String strFile = new String();
    // Written to its own "./memo/<year>.dat", separate from the monthly files that getYearlyMemo
    // reads.
    strFile = strMemoPath + strYear + ".dat" ;
    try{
      bwMemo = new BufferedWriter(new FileWriter(strFile));
      bwMemo.write(strMessage);
      bwMemo.close();
      JOptionPane.showMessageDialog(null,"메모가 저장되었습니다..[" + strYear + "]");
    }// try
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }// catch
    catch(IOException io){
      io.printStackTrace();
    }// catch
  } // saveYearlyMemo

  //수입항목들의 파일을 읽어들입니다.
  public void getIncomeItem(){
    BufferedReader brIncome;
    String strTemp = new String();
    int i=0;strTemp="";

    try{
      brIncome   = new BufferedReader(new FileReader(strIncomePath));
      // The count is reset only after the file opens, so a missing file leaves the earlier count
      // and entries in place.
      nIncomeCount = 0;
      while( (strTemp = brIncome.readLine())!=null ){
        // Slots beyond the new count may still hold entries from an earlier, longer read.
        strIncome[i] = strTemp;
        nIncomeCount++;
        i++;
      }
      brIncome.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  /**
   * Replaces the whole item file; strItem must put each item on its own line for getIncomeItem to
   * split it back.
   */
  public void SetIncomeItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strIncomePath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //지출항목들의 파일을 읽어들입니다.
  public void getOutgoItem(){
    BufferedReader brOutgo;
    String strTemp = new String();
    int i=0; strTemp="";

    try{
      brOutgo = new BufferedReader(new FileReader(strOutgoPath));
      nOutgoCount = 0;
      while( (strTemp = brOutgo.readLine())!=null ){
        strOutgo[i] = strTemp;
        nOutgoCount++;
        i++;
      }
      brOutgo.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetOutgoItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strOutgoPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //수입항목중 급여의 파일을 읽어들입니다.
  public void getWageInItem(){
    BufferedReader brWageIn;
    String strTemp = new String();
    int i=0; strTemp="";

    try{
      brWageIn = new BufferedReader(new FileReader(strWageInPath));
      nWageInCount = 0;
      while( (strTemp = brWageIn.readLine())!=null ){
        strWageIn[i] = strTemp;
        nWageInCount++;
        i++;
      }
      brWageIn.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //급여지급설정 계좌 리스트의 파일을 읽어들입니다.
  public void getWageOutItem(){
    BufferedReader brWageOut;
    String strTemp = new String();
    int i=0;strTemp="";
    try{
      brWageOut = new BufferedReader(new FileReader(strWageOutPath));
      nWageOutCount = 0;
      while( (strTemp = brWageOut.readLine())!=null ){
        strWageOut[i] = strTemp;
        nWageOutCount++;
        i++;
      }
      brWageOut.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //현금계좌 리스트의 파일을 읽어들입니다.
  public void getCashItem(){
    BufferedReader brCash;
    String strTemp = new String();
    int i=0; strTemp="";
    try{
      brCash = new BufferedReader(new FileReader(strCashPath));
      nCashCount = 0;
      while( (strTemp = brCash.readLine())!=null ){
        strCash[i] = strTemp;
        nCashCount++;
        i++;
      }
      brCash.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetCashItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strCashPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //은행계좌 리스트를 읽어들입니다.
  public void getBankItem(){
    BufferedReader brBank;
    String strTemp = new String();
    int i=0;strTemp="";
    try{
      brBank = new BufferedReader(new FileReader(strBankPath));
      nBankCount   = 0;
      while( (strTemp = brBank.readLine())!=null ){
        strBank[i] = strTemp;
        nBankCount++;
        i++;
      }
      brBank.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetBankItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strBankPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  //체크카드 리스트의 파일을 읽어들입니다.
  public void getCardItem(){
    BufferedReader brCard;
    String strTemp = new String();
    int i=0;strTemp="";
    try{
      brCard   = new BufferedReader(new FileReader(strCardPath));
      nCardCount   = 0;
      while( (strTemp = brCard.readLine())!=null ){
        strCard[i] = strTemp;
        nCardCount++;
        i++;
      }
      brCard.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }

  public void SetCardItem(String strItem){
    BufferedWriter bwItem;
    try{
      bwItem   = new BufferedWriter(new FileWriter(strCardPath));
      bwItem.write(strItem);
      bwItem.close();
    }
    catch(FileNotFoundException fe){
      fe.printStackTrace();
    }
    catch(IOException io){
      io.printStackTrace();
    }
  }
}
